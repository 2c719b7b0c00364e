/*
 * String set of file names seeded with list.files, handed to GuideApp.unzip by the download task.
 */
package com.selvalix.mobileguideupgrade.android;

import java.util.HashSet;

@SuppressWarnings("serial")
final class KeepFilesSet extends HashSet<String> {

	final DataDownloadTask task;
	
	KeepFilesSet(final DataDownloadTask task) {
		super();
		this.task = task;
		this.add("list.files");
	}
	
}
