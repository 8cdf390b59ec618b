/*
 * Speeches screen built on the day explorer: choosing a day refills the master list, and choosing
 * a speech either opens the detail activity or fills the detail pane. It can also be launched with
 * a speech_id extra, which it resolves through the database. In two-pane mode that speech is used
 * to preselect its day; otherwise the launch is forwarded straight to the detail activity. The
 * fragment lookups expect a SpeechesMasterFragmentVC under the master id and an
 * ActivitiesDetailFragmentVC under the details id.
 */
package com.zalvarex.calnono.speeches.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calnono.valenciadedonjuan.R;
import com.zalvarex.calnono.fragments.AbstractDetailFragment;
import com.zalvarex.calnono.fragments.AbstractMasterListFragment;
import com.zalvarex.calnono.schedule.ScheduleDay;
import com.zalvarex.calnono.schedule.ScheduleEvent;
import com.zalvarex.calnono.schedule.ScheduleFacade;
import com.zalvarex.calnono.schedule.TimedScheduleItem;
import com.zalvarex.calnono.schedule.ui.ActivitiesDetailActivityVC;
import com.zalvarex.calnono.schedule.ui.ActivitiesDetailFragmentVC;
import com.zalvarex.calnono.schedule.ui.DayExplorerMainVC;
import com.zalvarex.calnono.storage.AppDatabase;

public class SpeechesMainVC extends DayExplorerMainVC {
    @Override
    protected final void showDetail(final Fragment detailFragment, final Object item) {
        final TimedScheduleItem si = (TimedScheduleItem) item;
        // A null item or an absent pane is ignored, and a detail fragment of any other type is
        // left untouched.
        if ((si != null) && (detailFragment != null)) {
            if (detailFragment instanceof ActivitiesDetailFragmentVC) {
                ((ActivitiesDetailFragmentVC) detailFragment).showActivity(si, true);
            }
        }
    }

    @Override
    protected final void onItemSelected(final Object item) {
        final TimedScheduleItem si = (TimedScheduleItem) item;
        startSpeechDetail(si);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.speeches_main;
    }

    @Override
    protected final AbstractDetailFragment getDetailFragment() {
        return findDetailFragment();
    }

    @Override
    protected final AbstractMasterListFragment getMasterFragment() {
        return findMasterFragment();
    }

    @Override
    protected final void onDaySelected(final ScheduleDay day) {
        findMasterFragment().setSelectedDay(day);
        // findDetailFragment returns null when the layout has no details fragment, hence the
        // check; otherwise the pane is hidden so it stops showing a speech from the previously
        // chosen day.
        if (findDetailFragment() != null) {
            findDetailFragment().hide();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a launch carrying speech_id takes this path; an id the database does not know
        // yields null, and the screen then opens normally.
        if (getIntent().hasExtra("speech_id")) {
            ScheduleFacade.getInstance();
            final long speechId = getIntent().getLongExtra("speech_id", -1);
            final ScheduleEvent speech = AppDatabase.getInstance().getSpeech(speechId);
            if (speech != null) {
                // In two-pane mode with no day chosen yet, the speech's day is preselected through
                // the inherited selectedDay field. In single-pane mode, or when a day is already
                // chosen, the detail activity opens and this screen finishes, so it is not left
                // behind on the back stack.
                if (twoPane && (selectedDay == null)) {
                    selectedDay = ScheduleFacade.getInstance().findDay(speech.getDayId());
                } else {
                    startSpeechDetail(speech);
                    finish();
                }
            }
        }
    }

    /**
     * Sends only the item's id, under the same speech_id key this activity accepts on launch.
     */
    private void startSpeechDetail(final TimedScheduleItem speech) {
        final Intent intent = new Intent(this, ActivitiesDetailActivityVC.class);
        intent.putExtra("speech_id", speech.getId());
        startActivity(intent);
    }

    private ActivitiesDetailFragmentVC findDetailFragment() {
        // The cast throws ClassCastException if the details slot holds another fragment type; an
        // empty slot gives null.
        return (ActivitiesDetailFragmentVC) getSupportFragmentManager().findFragmentById(R.id.details);
    }

    private SpeechesMasterFragmentVC findMasterFragment() {
        return (SpeechesMasterFragmentVC) getSupportFragmentManager().findFragmentById(R.id.master);
    }
}
