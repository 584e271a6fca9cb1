package com.picsart.editor.ui.offboarding

/** What the user did on the feedback sheet when leaving a tool, as the feedback sent with it names it. */
interface FeedbackAction
