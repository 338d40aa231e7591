package com.albevex.smmh;

/**
 * Not meant to be called directly; its presence triggers data binding to prepare itself.
 */
public class DataBindingTriggerClass {

}
