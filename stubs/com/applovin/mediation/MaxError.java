package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's error, handed to the listeners when a load or a display
 * fails: it carries its message.
 */
public class MaxError {

    /**
     * No getMessage here, unlike the SDK's MaxError.
     */
    private final String message;

    public MaxError(final String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError{message=" + message + "}";
    }
}
