package reactive;

import wd.m;

/**
 * A source that can hand itself out as an m of the same element type.
 */
public interface PublisherSource<T> {
    m<T> toPublisher();
}
