package com.garrora.wisdomhydrant.base;

import android.support.v4.content.FileProvider;

/**
 * The FileProvider under the second authority the photo screens name
 * ("com.modou.app.wisdomhydrant.provider"). A FileProvider looks its paths up by its whole
 * authority string when attached, so each authority needs a provider of its own.
 */
public class PhotoFileProvider extends FileProvider {
}
