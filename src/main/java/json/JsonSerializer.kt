package json

import app.dispatch2.TopicSubscriber

/** The topic controller over [topicManager]; topics come with the downstream handlers. */
class JsonSerializer(val topicManager: TopicSubscriber)
