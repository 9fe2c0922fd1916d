/*
 * Constant ids read by PaymentActivity's billing setup and by UnityHelp's ad calls.
 */
package com.Cylalia.OfBanGartegamen2023.inp;

public class Config {
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    public static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    public static final String UNITY_INTERSTITIAL_ID = "Interstitial_Android";
}
