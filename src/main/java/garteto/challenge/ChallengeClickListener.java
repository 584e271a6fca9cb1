/*
 * Holds one target object and an int and uses them in two ways. As a click handler it treats the
 * target as a SideSheetBehavior and passes the int to it. For analytics it treats the target as a
 * ChallengeHost and reports a challenge event whose position is the int. Which use works depends
 * on the target's real type, and the other cast throws ClassCastException.
 */
package garteto.challenge;

import android.content.Context;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.picsart.studio.apiv3.model.Challenge;
import com.picsart.studio.apiv3.util.AnalyticUtils;
import com.picsart.studio.common.constants.SourceParam;

import garteto.analytics.EventConverter;
import garteto.challenges.ChallengeHost;
import garteto.events.ChallengeEvent;
import garteto.view.ViewListener;

public final class ChallengeClickListener implements ViewListener {
    private static short[] $ = {1575, 1593, 1598, 1598, 1589, 1570, 1571, 1551, 1591, 1585, 1596, 1596, 1589, 1570,
            1577, 4660, 4642, 4642, 4632, 4646, 4651, 4651, 4632, 4657, 4648, 4659, 4654, 4649, 4640, 4075, 4093, 4093,
            4039, 4089, 4084, 4084, 4039, 4089, 4091, 4076, 4081, 4078, 4093};
    public final Object target;
    /**
     * Passed to the side sheet on click and sent as the event position.
     */
    public final int state;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChallengeClickListener(Object target, int state) {
        this.target = target;
        this.state = state;
    }


    public boolean onClick(View view) {
        ((SideSheetBehavior) target).x(state);
        return true;
    }

    public void sendChallengeEvent(String action, Challenge challenge) {
        ChallengeHost challengeHost = (ChallengeHost) target;
        ChallengeEvent.Builder builder = new ChallengeEvent.Builder();
        builder.action = action;
        builder.state = challenge.getState();
        builder.challengeId = challenge.getId();
        builder.position = state;
        int i = challengeHost.sourceType;
        // Picks the source label from the host's sourceType: 3 uses the leaderboard param name, 1
        // and 2 each have their own fixed label, and any other value, such as 0, gets a fourth
        // default label.
        builder.source = i != 1 ? i != 2 ? i != 3 ? $(29, 43, 3992) : SourceParam.CHALLENGE_LEADERBOARD.getName() : $(15, 29, 4679) : $(0, 15, 1616);
        ChallengeEvent challengeAnalyticsEvent = new ChallengeEvent(builder);
        // The event is turned into a tracking payload by EventConverter and sent through the
        // AnalyticUtils instance for the host's activity.
        AnalyticUtils.getInstance((Context) challengeHost.getActivity()).track(EventConverter.convert(challengeAnalyticsEvent));
    }
}
