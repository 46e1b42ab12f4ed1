/*
 * Adds no members of its own, so subclasses get exactly BaseActivity's behaviour.
 */
package com.ralranix.agri.operation.record.ui.activity;

import com.ralranix.agri.base.BaseActivity;

public abstract class RecordBaseActivity extends BaseActivity {
}
