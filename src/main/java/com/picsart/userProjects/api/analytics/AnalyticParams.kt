package com.picsart.userProjects.api.analytics

/** The analytics parameters that a user projects screen is opened with. */
class AnalyticParams
