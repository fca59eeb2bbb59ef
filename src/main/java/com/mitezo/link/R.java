package com.mitezo.link;

public final class R {
    private R() {
    }
}
