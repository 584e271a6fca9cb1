package com.picsart.export

/**
 * The parameters of an export that an export task carries.
 */
class ExportParams
