/*
 * Lets a caller ask an implementer for its content width as a float.
 */
package com.zalveren.miaolive.ui.view;

public interface ContentWidthProvider {
    float getContentWidth();
}
