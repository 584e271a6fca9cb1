// Stand-in for the video transcoder library's media effect: the base of the effects that a composition applies to its tracks.
package com.facebook.videolite.transcoder.base.composition;

public abstract class MediaEffect {
}
