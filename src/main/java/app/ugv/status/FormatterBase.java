/*
 * Empty base class with no members; UnitFormatter extends it.
 */
package app.ugv.status;

public class FormatterBase {
}
