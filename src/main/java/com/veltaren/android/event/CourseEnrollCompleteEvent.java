/*
 * Describes an enrollment result for a course through three constructors that chain upward, each
 * adding fields: course and enrollment status, then a coupon code, then paid status and purchase
 * data.
 */
package com.veltaren.android.event;

import com.veltaren.android.helper.EnrollPaidCourseHelper;

public class CourseEnrollCompleteEvent {

    private long courseId;

    /**
     * Stays false unless the five-argument constructor sets it.
     */
    private boolean paid = false;

    private String couponCode;

    private boolean enrolled;

    private EnrollPaidCourseHelper.PurchaseData purchaseData;

    public CourseEnrollCompleteEvent(long courseId, Boolean enrolled) {
        this.courseId = courseId;
        // A null Boolean counts as not enrolled, so isEnrolled never has to handle null.
        this.enrolled = Boolean.TRUE.equals(enrolled);
    }

    public CourseEnrollCompleteEvent(long courseId, Boolean enrolled, String couponCode) {
        this(courseId, enrolled);
        this.couponCode = couponCode;
    }

    public CourseEnrollCompleteEvent(long courseId, Boolean enrolled, String couponCode, boolean paid, EnrollPaidCourseHelper.PurchaseData purchaseData) {
        this(courseId, enrolled, couponCode);
        this.paid = paid;
        this.purchaseData = purchaseData;

    }

    public long getCourseId() {
        return this.courseId;
    }

    public boolean isEnrolled() {
        return this.enrolled;
    }

    public boolean isPaid() {
        return this.paid;
    }

    public EnrollPaidCourseHelper.PurchaseData getPurchaseData() {
        return this.purchaseData;
    }
}
