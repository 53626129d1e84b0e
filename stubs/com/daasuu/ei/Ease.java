// A replacement for EasingInterpolator (com.daasuu.ei), written for this project.
package com.daasuu.ei;

public enum Ease {
    /**
     * This stub has only QUART_OUT, while the library defines many eases.
     */
    QUART_OUT
}
