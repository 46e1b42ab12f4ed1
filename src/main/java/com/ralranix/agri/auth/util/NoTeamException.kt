package com.ralranix.agri.auth.util

/**
 * Thrown by LoginPresenter when the account that logged in belongs to no team.
 */
class NoTeamException : RuntimeException()
