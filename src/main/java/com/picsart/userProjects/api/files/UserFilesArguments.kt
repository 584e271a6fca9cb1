package com.picsart.userProjects.api.files

/** The arguments that the user's files screen is opened with, read out of its arguments bundle. */
class UserFilesArguments
