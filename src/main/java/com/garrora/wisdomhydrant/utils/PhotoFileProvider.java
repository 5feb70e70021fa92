package com.garrora.wisdomhydrant.utils;

import android.support.v4.content.FileProvider;

/**
 * The photo screens' FileProvider authority (com.modou.app.wisdomhydrant.provider). A provider
 * class is declared once in the manifest, so the second authority has its own class.
 */
public class PhotoFileProvider extends FileProvider {
}
