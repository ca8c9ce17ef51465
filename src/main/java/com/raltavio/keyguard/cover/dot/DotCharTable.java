package com.raltavio.keyguard.cover.dot;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 3x5 dot font for the Latin text that TextDotShape draws: upper-case letters, digits and common
 * signs. The digits are those of the small phone-number glyphs.
 */
public final class DotCharTable
{

    /**
     * Row 0 holds the glyph's width and height (3, 5). Each later row is one lit cell as
     * {column, row}. Returns null for a character the table lacks, such as a space.
     */
    public static int[][] getCharData(String s)
    {
        return (int[][])chars.get(s);
    }

    /**
     * Each of the five rows is three characters, '#' for a lit cell.
     */
    private static void put(String s, String as[])
    {
        ArrayList cells = new ArrayList();
        cells.add(new int[] { 3, 5 });
        for (int j = 0; j < as.length; j++)
        {
            for (int i = 0; i < as[j].length(); i++)
                if (as[j].charAt(i) == '#')
                    cells.add(new int[] { i, j });
        }
        chars.put(s, cells.toArray(new int[cells.size()][]));
    }

    private static final HashMap chars = new HashMap();

    static
    {
        put("A", new String[] { ".#.", "#.#", "###", "#.#", "#.#" });
        put("B", new String[] { "##.", "#.#", "##.", "#.#", "##." });
        put("C", new String[] { ".##", "#..", "#..", "#..", ".##" });
        put("D", new String[] { "##.", "#.#", "#.#", "#.#", "##." });
        put("E", new String[] { "###", "#..", "##.", "#..", "###" });
        put("F", new String[] { "###", "#..", "##.", "#..", "#.." });
        put("G", new String[] { ".##", "#..", "#.#", "#.#", ".##" });
        put("H", new String[] { "#.#", "#.#", "###", "#.#", "#.#" });
        put("I", new String[] { "###", ".#.", ".#.", ".#.", "###" });
        put("J", new String[] { "..#", "..#", "..#", "#.#", ".#." });
        put("K", new String[] { "#.#", "#.#", "##.", "#.#", "#.#" });
        put("L", new String[] { "#..", "#..", "#..", "#..", "###" });
        put("M", new String[] { "#.#", "###", "###", "#.#", "#.#" });
        put("N", new String[] { "###", "#.#", "#.#", "#.#", "#.#" });
        put("O", new String[] { ".#.", "#.#", "#.#", "#.#", ".#." });
        put("P", new String[] { "##.", "#.#", "##.", "#..", "#.." });
        put("Q", new String[] { ".#.", "#.#", "#.#", "##.", ".##" });
        put("R", new String[] { "##.", "#.#", "##.", "#.#", "#.#" });
        put("S", new String[] { ".##", "#..", ".#.", "..#", "##." });
        put("T", new String[] { "###", ".#.", ".#.", ".#.", ".#." });
        put("U", new String[] { "#.#", "#.#", "#.#", "#.#", "###" });
        put("V", new String[] { "#.#", "#.#", "#.#", "#.#", ".#." });
        put("W", new String[] { "#.#", "#.#", "###", "###", "#.#" });
        put("X", new String[] { "#.#", "#.#", ".#.", "#.#", "#.#" });
        put("Y", new String[] { "#.#", "#.#", ".#.", ".#.", ".#." });
        put("Z", new String[] { "###", "..#", ".#.", "#..", "###" });
        put("0", new String[] { "###", "#.#", "#.#", "#.#", "###" });
        put("1", new String[] { "..#", "..#", "..#", "..#", "..#" });
        put("2", new String[] { "###", "..#", "###", "#..", "###" });
        put("3", new String[] { "###", "..#", "###", "..#", "###" });
        put("4", new String[] { "#.#", "#.#", "###", "..#", "..#" });
        put("5", new String[] { "###", "#..", "###", "..#", "###" });
        put("6", new String[] { "#..", "#..", "###", "#.#", "###" });
        put("7", new String[] { "###", "..#", "..#", "..#", "..#" });
        put("8", new String[] { "###", "#.#", "###", "#.#", "###" });
        put("9", new String[] { "###", "#.#", "###", "..#", "..#" });
        put("-", new String[] { "...", "...", "###", "...", "..." });
        put("+", new String[] { "...", ".#.", "###", ".#.", "..." });
        put("=", new String[] { "...", "###", "...", "###", "..." });
        put("(", new String[] { "..#", ".#.", ".#.", ".#.", "..#" });
        put(")", new String[] { "#..", ".#.", ".#.", ".#.", "#.." });
        put(".", new String[] { "...", "...", "...", "...", ".#." });
        put(",", new String[] { "...", "...", "...", ".#.", "#.." });
        put(":", new String[] { "...", ".#.", "...", ".#.", "..." });
        put("/", new String[] { "..#", "..#", ".#.", "#..", "#.." });
        put("'", new String[] { ".#.", ".#.", "...", "...", "..." });
        put("!", new String[] { ".#.", ".#.", ".#.", "...", ".#." });
        put("?", new String[] { "##.", "..#", ".#.", "...", ".#." });
        put("#", new String[] { "#.#", "###", "#.#", "###", "#.#" });
        put("*", new String[] { "#.#", ".#.", "#.#", "...", "..." });
        put("_", new String[] { "...", "...", "...", "...", "###" });
    }
}
