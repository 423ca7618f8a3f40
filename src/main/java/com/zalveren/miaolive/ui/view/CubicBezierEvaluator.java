/*
 * Animator evaluator that moves a PointF along a cubic Bézier curve from the animation's start
 * value to its end value, bent by two control points fixed at construction. evaluate casts both
 * endpoints and hands them to cubicBezier, which builds a new point for every frame.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class CubicBezierEvaluator implements TypeEvaluator {

    private PointF controlPoint1;
    private PointF controlPoint2;

    public CubicBezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both casts throw ClassCastException unless the animator's values are PointF.
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        return cubicBezier(fraction, startPoint, endPoint);
    }

    /**
     * Bernstein form (1−t)³P0 + 3(1−t)²t·C1 + 3(1−t)t²·C2 + t³P1: t=0 returns the start point, t=1
     * the end point, and at t=0.5 the four weights are 0.125, 0.375, 0.375 and 0.125.
     */
    public PointF cubicBezier(float interpolatedTime, PointF startPoint, PointF endPoint) {
        float oneMinusT = 1 - interpolatedTime;
        PointF point = new PointF();

        point.x = oneMinusT * oneMinusT * oneMinusT * startPoint.x
                + 3 * oneMinusT * oneMinusT * interpolatedTime * controlPoint1.x
                + 3 * oneMinusT * interpolatedTime * interpolatedTime * controlPoint2.x
                + interpolatedTime * interpolatedTime * interpolatedTime * endPoint.x;

        point.y = oneMinusT * oneMinusT * oneMinusT * startPoint.y
                + 3 * oneMinusT * oneMinusT * interpolatedTime * controlPoint1.y
                + 3 * oneMinusT * interpolatedTime * interpolatedTime * controlPoint2.y
                + interpolatedTime * interpolatedTime * interpolatedTime * endPoint.y;
        return point;
    }
}
