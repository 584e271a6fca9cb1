package app.media;

/** The event an EventDispatcher2 hands its listeners when a run resumes (notifyResume). */
public final class RequiredSettingsBundle {
}
