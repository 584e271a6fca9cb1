package app.media;

/** The event an EventBroadcaster hands its listeners when a run resumes (notifyResume). */
public final class RequiredSettingsBundle {
}
