/*
 * Stand-in for the Windows look-and-feel tree UI, which only the JDK for Windows holds: the plain
 * BasicTreeUI, so that MultiDragTreeUI, which extends it, loads on every platform.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicTreeUI;

public class WindowsTreeUI extends BasicTreeUI
{
}
