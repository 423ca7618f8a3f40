/*
 * Animator evaluator that moves an integer Point along a quadratic Bézier curve between the
 * animated start and end points, pulled toward one control point.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class QuadraticBezierEvaluator implements TypeEvaluator {
    private Point controlPoint;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return quadraticBezier(fraction, (Point) startValue, (Point) endValue);
    }

    public QuadraticBezierEvaluator(Point controlPoint) {
        this.controlPoint = controlPoint;
    }

    public Point quadraticBezier(float t, Point start, Point end) {
        float temp = 1 - t;
        float x, y;
        // Weights are (1−t)², 2t(1−t) and t²; at t=0.5 they are 0.25, 0.5 and 0.25.
        x = temp * temp * start.x + 2 * t * temp * controlPoint.x + t * t * end.x;
        y = temp * temp * start.y + 2 * t * temp * controlPoint.y + t * t * end.y;
        // The int cast truncates toward zero, so x = 12.9 becomes 12.
        return new Point((int) x, (int) y);
    }
}
