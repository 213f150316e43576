/*
 * Shows one discussion by reading course, discussion, reply count, reply permission and source
 * type from its launch intent and handing them to a DiscussionDetailsFragment placed in the
 * layout's placeholder. createIntent writes the same extra keys that onCreate reads, so a key
 * renamed in one place must be renamed in the other.
 */
package com.veltaren.android;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.veltaren.android.core.activity.UserBoundActivity;
import com.veltaren.android.legacy.R;
import com.veltaren.android.subview.DiscussionDetailsFragment;
import com.veltaren.android.subview.DiscussionDetailsFragment.SourceType;

import org.apache.commons.lang3.StringUtils;

public class DiscussionDetailsActivity extends UserBoundActivity {

    protected Long courseId;
    protected Long discussionId;
    protected Integer numReplies;
    protected SourceType sourceType;
    private boolean canReply;

    public static Intent createIntent(Intent intent, final long courseId,
                                      final long discussionId, final SourceType sourceType,
                                      final int numReplies, final boolean canReply) {
        intent.putExtra("courseId", courseId);
        intent.putExtra("numReplies", numReplies);
        intent.putExtra("discussionId", discussionId);
        // The enum is stored as a string and parsed back with valueOf in onCreate, which relies on
        // toString returning the constant's name.
        intent.putExtra("source", sourceType.toString());
        intent.putExtra("canReply", canReply);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_details);
        setupToolbar(true, true);
        setTitle(R.string.discussion_details);
        final Intent intent = getIntent();
        discussionId = intent.getLongExtra("discussionId", 0);
        numReplies = intent.getIntExtra("numReplies", 0);
        courseId = intent.getLongExtra("courseId", 0);
        // A missing canReply extra defaults to true, so replies are allowed unless the caller says
        // otherwise.
        canReply = intent.getBooleanExtra("canReply", true);
        final String sourceTypeString = getIntent().getStringExtra("source");
        // getLongExtra returns 0 when an id extra is absent, so zero stands for missing; finishing
        // here means the fragment is never built and sourceType stays null.
        if ((discussionId == 0) || (courseId == 0) || StringUtils.isEmpty(sourceTypeString)) {
            finish();
            return;
        }
        // valueOf throws IllegalArgumentException if the string names no SourceType constant.
        sourceType = SourceType.valueOf(sourceTypeString);

        // Phones are locked to portrait, while tablets keep free rotation.
        if (!getResources().getBoolean(R.bool.is_tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        configureTos();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void configureTos() {
        final DiscussionDetailsFragment f = new DiscussionDetailsFragment();
        f.setArguments(DiscussionDetailsFragment.createArguments(
                courseId, discussionId, sourceType, numReplies, canReply));
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This runs on every onCreate, including recreation, so a fresh fragment replaces whatever
        // the fragment manager restored in the placeholder.
        transaction.replace(R.id.discussionDetailsPlaceholder, f);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen instead of navigating up to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
