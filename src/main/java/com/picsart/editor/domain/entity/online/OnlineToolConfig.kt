package com.picsart.editor.domain.entity.online

/** The config of an online tool, as a tool's dependencies carry it. */
interface OnlineToolConfig
