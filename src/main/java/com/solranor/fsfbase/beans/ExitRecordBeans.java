package com.solranor.fsfbase.beans;

/**
 * One pick-up record of a child; AppSession only keeps a list of them.
 */
public class ExitRecordBeans {
}
