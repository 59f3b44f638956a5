/*
 * Three field-less constants whose ordinals follow declaration order, SUCCESS being 0.
 */
package com.dallanor.app.v3.enums;

public enum ResourceStatus {
    SUCCESS,
    LOADING,
    ERROR,
}
