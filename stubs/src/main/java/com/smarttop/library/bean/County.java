// Stand-in for the smarttop address selector's County (not served by any registry): one level of
// the address the picker hands to OnAddressSelectedListener.
package com.smarttop.library.bean;

public class County {

    public String name;
}
