package com.applovin.sdk;

/**
 * Stand-in for the AppLovin MAX SDK's configuration, handed to the initialization listener. The
 * project reads none of it, so it holds nothing.
 */
public class AppLovinSdkConfiguration {
}
