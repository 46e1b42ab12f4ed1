package com.ralranix.cloud.util;

/**
 * Three-way outcome of a request; there is no idle or not-started value.
 */
public enum RequestState {
    /** 请求中 */LOADING,
    /** 请求失败 */FAIL,
    /** 请求成功 */SUCCESS;
}
