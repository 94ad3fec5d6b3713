/*
 * Empty abstract type for detail screens built on BaseFragment.
 */
package com.zenvitor.base;

public abstract class BaseDetailFragment extends BaseFragment {


}
