/*
 * Orders files newest first by lastModified, for PhotoUtils.sortFileByTime.
 */
package com.raltavio.keyguard.cover.helpers;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator
    implements Comparator<File>
{

    LastModifiedComparator()
    {
    }

    @Override
    public final boolean equals(Object obj)
    {
        return true;
    }

    @Override
    public final int compare(File file, File file1)
    {
        // The sign of the long difference is reversed: a file modified later compares as smaller,
        // and equal times give 0.
        long l = file.lastModified() - file1.lastModified();
        if (l > 0L)
        {
            return -1;
        }
        return l != 0L ? 1 : 0;
    }
}
