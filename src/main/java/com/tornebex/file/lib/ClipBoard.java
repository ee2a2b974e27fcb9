/*
 * Holds one process-wide set of file paths for a pending copy or move, with a flag telling which.
 * Paths are taken from a position-keyed SparseArray. While lock() is in effect, cutCopy, cutMove
 * and clear leave the stored paths and the flag unchanged until unlock().
 */
package com.tornebex.file.lib;

import android.util.SparseArray;

public class ClipBoard {

    private static String[] clipBoard;

    private static boolean isMove;
    /**
     * Volatile, so a lock() made on one thread is seen by the others; clipBoard and isMove have no
     * such guarantee.
     */
    private static volatile boolean isLocked;

    private ClipBoard() {
    }

    public static void cutCopy(SparseArray<String> sources) {
        if (!isLocked) {
            isMove = false;
            clipBoard = new String[sources.size()];
            for (int i = 0; i < clipBoard.length; i++) {
                // valueAt walks keys in ascending order, so positions {5, 2} store the path of 2
                // first, then 5; the positions themselves are dropped.
                clipBoard[i] = sources.valueAt(i);
            }
        }
    }

    public static void cutMove(SparseArray<String> sources) {
        if (!isLocked) {
            isMove = true;
            clipBoard = new String[sources.size()];
            for (int i = 0; i < clipBoard.length; i++) {
                clipBoard[i] = sources.valueAt(i);
            }
        }
    }

    public static void lock() {
        isLocked = true;
    }

    public static void unlock() {
        isLocked = false;
    }

    public static boolean isLocked() {
        return isLocked;
    }

    public static String[] getClipBoardContents() {
        if (clipBoard != null) {
            // Hands out the stored array itself, not a copy.
            return clipBoard;
        }
        return new String[0];
    }

    public static boolean isEmpty() {
        // Only null counts as empty, so a cut from an empty SparseArray stores a zero-length array
        // and still reports not empty.
        return clipBoard == null;
    }

    public static boolean isMove() {
        return isMove;
    }

    public static void clear() {
        if (!isLocked) {
            clipBoard = null;
            isMove = false;
        }
    }
}
