package com.picsart.userProjects.api.files

/** The page of the user's projects that a chooser opens on. */
enum class PageType {
    FILES
}
