CREATE TABLE actor_definition (
  id UUID PRIMARY KEY,
  name VARCHAR(256) NOT NULL,
  actor_type VARCHAR(32) NOT NULL CHECK (actor_type IN ('source', 'destination')),
  docker_repository VARCHAR(256) NOT NULL,
  docker_image_tag VARCHAR(256) NOT NULL
);
