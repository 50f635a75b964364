// Stand-in for the maker's analytics event, posted on the event bus: it holds the event's name.
package com.fw.basemodules.events;

public class TrackEvent {
  public final String name;

  public TrackEvent(String name) {
    this.name = name;
  }
}
