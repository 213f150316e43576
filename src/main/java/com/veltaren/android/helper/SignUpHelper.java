/*
 * Hashes a candidate email address with a salt off the UI thread and publishes the hash through a
 * BehaviorSubject. It also wires text watchers that clear input-layout errors as the user types.
 * onInput pushes text into a subject that drops consecutive duplicates. Each new value cancels any
 * running hash and publishes an empty result; it then either emits a cached hash or computes one
 * on the computation scheduler and delivers it on the UI scheduler. The cache is static, shared by
 * every instance and keyed by the raw input.
 */
package com.veltaren.android.helper;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.job.HashHelper;
import com.veltaren.android.legacy.R;
import com.veltaren.android.rx.RxSchedulers;
import com.veltaren.android.util.DisplayUtils;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * manages error behavior, interprets data locally
 */
public class SignUpHelper {

    /**
     * Static, so hashes computed by one helper are reused by later ones; every access is
     * synchronized because computeHash writes to it from the computation thread.
     */
    private static ArrayMap<String, String> emailHashCache = new ArrayMap<>();

    protected Activity activity;
    protected View     view;
    protected EditText firstInput;
    protected EditText secondInput;
    protected EditText thirdInput;
    protected CheckBox checkBox;
    protected TextInputLayout firstLayout;
    protected TextInputLayout secondLayout;
    protected TextInputLayout thirdLayout;

    private PublishSubject<String> inputSubject = PublishSubject.create();
    /**
     * Starts with an empty string, so a new subscriber to getResults receives a value at once;
     * empty means no hash is available for the current input.
     */
    private BehaviorSubject<String> resultSubject = BehaviorSubject.createDefault("");

    @Inject protected UdemyApplication application;

    /**
     * Holds the in-flight hash subscription so that a newer input can dispose of it before its
     * result arrives.
     */
    private Disposable pendingCheck;

    /**
     * Injection runs first, so the application field is set before the subscription is made; the
     * salt is captured by the subscription instead of being stored.
     */
    protected SignUpHelper(Activity activity, EditText firstInput, EditText secondInput, EditText thirdInput, CheckBox checkBox, final View view, final String salt) {
        UdemyApplication.getInstance().getAppComponent().inject(this);
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.checkBox = checkBox;
        this.view = view;

        inputSubject.distinctUntilChanged().subscribe(input -> validateInput(salt, input));
    }

    private void validateInput(final String salt, final String input) throws Exception {
        // Disposing of the older check stops a late hash for earlier text from overwriting the
        // result for the current text.
        if (pendingCheck != null && !pendingCheck.isDisposed()) {
            pendingCheck.dispose();
        }
        // Publishing empty first clears the previous hash while the new input is checked.
        resultSubject.onNext("");
        // Only input that passes both StringUtils.isNotEmpty and DisplayUtils.isValidEmail is hashed. Any other input
        // leaves the result at "".
        if (StringUtils.isNotEmpty(input) && DisplayUtils.isValidEmail(input)) {
            String hashResult;
            synchronized (emailHashCache) {
                hashResult = emailHashCache.get(input);
            }
            // A cache hit is emitted synchronously on the calling thread; only misses go through
            // the schedulers.
            if (StringUtils.isNotEmpty(hashResult)) {
                resultSubject.onNext(hashResult);
            } else {
                pendingCheck = Single.fromCallable(() -> computeHash(input, salt))
                        .subscribeOn(RxSchedulers.getComputationScheduler())
                        .observeOn(RxSchedulers.getUiScheduler())
                        .subscribe(resultSubject::onNext);
            }
        }
    }

    /**
     * Runs on the computation scheduler and caches the result before returning it, so the same
     * input arriving later after a different one skips the work.
     */
    private String computeHash(String input, String salt) throws Exception {
        final String newHashResult = HashHelper.generateDailyHash(input, salt);
        synchronized (emailHashCache) {
            emailHashCache.put(input, newHashResult);
        }
        return newHashResult;
    }

    protected void showError(String error, TextInputLayout location) {
        location.setError(error);
        location.setErrorEnabled(true);
        // The error text is set before the shake animation, which loads with the activity as its
        // context.
        location.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
    }

    public void setLayouts(TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;

        // firstInput may be null for forms without that field; secondInput and thirdInput are
        // dereferenced without a check, so both must be non-null.
        if (firstInput != null) {
            firstInput.addTextChangedListener(new TextInputWatcher(this.firstLayout));
        }
        secondInput.addTextChangedListener(new TextInputWatcher(secondLayout));
        thirdInput.addTextChangedListener(new TextInputWatcher(thirdLayout));
    }

    public BehaviorSubject<String> getResults() {
        return resultSubject;
    }

    public void onInput(String input) {
        inputSubject.onNext(input);
    }

    class TextInputWatcher implements TextWatcher {

        private TextInputLayout layout;

        private TextInputWatcher(TextInputLayout layout) {
            this.layout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
        }

        @Override
        public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {}

        @Override
        public void afterTextChanged(Editable p1) {
            // Any edit hides this layout's error, so an error stays visible only until the user
            // changes that field.
            layout.setErrorEnabled(false);
        }
    }
}
