package com.picsart.studio.apiv3.model

/** The replay history card's settings as the server sends them: its title, when given. */
class ReplayHistoryCardConfig(val title: String?)
