// Stand-in for the smarttop address selector's Street (not served by any registry): one level of
// the address the picker hands to OnAddressSelectedListener.
package com.smarttop.library.bean;

public class Street {

    public String name;
}
