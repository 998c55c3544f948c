// Stands in for Google Analytics' Tracker (obfuscated m).
package com.google.android.gms.analytics;

public class m extends Tracker {}
