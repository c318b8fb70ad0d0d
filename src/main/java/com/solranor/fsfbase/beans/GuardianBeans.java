package com.solranor.fsfbase.beans;

/**
 * A guardian allowed to pick a child up; AppSession only keeps a list of them.
 */
public class GuardianBeans {
}
