package com.lemon.michael;

public class SplashActivitymon {

    // Google's published sample banner unit id, which serves test ads only.
    public static String ads_banner = "ca-app-pub-3940256099942544/6300978111";
}
