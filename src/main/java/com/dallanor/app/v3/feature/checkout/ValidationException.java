package com.dallanor.app.v3.feature.checkout;

/**
 * A checkout step that may not be left yet; the message tells the user what is missing.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
