package com.zenbeno.jinjian;

public final class BuildConfig {
}
