/*
 * Master-detail screen for speakers built on FragmentMainListVC. It supplies the layout, the title
 * and the master and detail fragments. It shows a chosen speaker in the detail fragment, or opens
 * SpeakerDetailActivityVC when a list item is selected. When launched with a speaker_id extra on a
 * single-pane layout, it forwards to the detail activity and closes itself.
 */
package com.zalvarex.calnono.attendants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.attendants.Speaker;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.fragments.FragmentMainListVC;
import com.zalvarex.calnono.schedule.ScheduleFacade;

public class SpeakerMainVC extends FragmentMainListVC {

    @Override
    protected final int getLayoutId() {
        return R.layout.speakers_main;
    }

    @Override
    protected final String getScreenTitle() {
        return getString(R.string.speakers);
    }

    @Override
    protected final void showDetail(Fragment fragment, Object item) {
        Speaker speaker = (Speaker) item;
        // The call is made only for a non-null speaker and a fragment that really is a
        // SpeakerDetailFragmentVC. In every other case nothing happens.
        if (speaker != null && fragment != null && fragment instanceof SpeakerDetailFragmentVC) {
            SpeakerDetailFragmentVC detailFragment = (SpeakerDetailFragmentVC) fragment;
            detailFragment.showSpeaker(speaker);
        }
    }

    @Override
    protected final void onItemSelected(Object item) {
        Speaker speaker = (Speaker) item;
        // Selection always opens the separate detail activity.
        openDetailActivity(speaker);
    }

    @Override
    protected final AbstractDetailFragment getDetailFragment() {
        return (SpeakerDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }

    @Override
    protected final AbstractMasterListFragment getMasterFragment() {
        return (SpeakerMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("speaker_id")) {
            // hasExtra was checked first, so -1 is used only if the extra holds no long value.
            long speakerId = getIntent().getLongExtra("speaker_id", -1);
            Speaker speaker = ScheduleFacade.getInstance().findSpeaker(speakerId);
            // In two-pane mode, or when no speaker is found, the activity stays open.
            if (speaker != null && !twoPane) {
                //Go to the detail activity and terminate this one
                openDetailActivity(speaker);
                // Calling finish right after the start closes this list screen.
                finish();
            }
        }
    }

    private void openDetailActivity(Speaker speaker) {
        Intent intent = new Intent(this, SpeakerDetailActivityVC.class);
        // The id goes under the same speaker_id key that SpeakerDetailActivityVC reads with
        // getLongExtra.
        intent.putExtra("speaker_id", speaker.getId());
        startActivity(intent);
    }
}
