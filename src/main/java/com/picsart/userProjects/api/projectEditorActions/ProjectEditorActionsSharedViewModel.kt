package com.picsart.userProjects.api.projectEditorActions

import androidx.lifecycle.ViewModel

/** The view model that the project editor's actions share. */
class ProjectEditorActionsSharedViewModel : ViewModel() {

    /** The arguments that it is created with, read out of an arguments bundle. */
    class Arguments
}
