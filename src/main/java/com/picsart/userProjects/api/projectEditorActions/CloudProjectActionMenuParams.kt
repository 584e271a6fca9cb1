package com.picsart.userProjects.api.projectEditorActions

/** The parameters that a cloud project's action menu is opened with, read out of its arguments bundle. */
class CloudProjectActionMenuParams
