package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's reward, handed to onUserRewarded. The project reads none of
 * it, so it holds nothing.
 */
public class MaxReward {
}
