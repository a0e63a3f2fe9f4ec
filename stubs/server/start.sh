#!/usr/bin/env bash
# Starts PostgreSQL (installing it where missing) with the server stand-in's role and database;
# with --db-only it stops there, else it goes on to run the server stand-in (IlmikefServer) on
# the port of R.string.server_url, 8080.
set -euo pipefail
cd "$(dirname "$0")/../.."
if ! command -v pg_ctlcluster >/dev/null; then
    apt-get update -qq && apt-get install -y -qq postgresql
fi
ver=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_lsclusters -h | grep -q "^$ver main" || pg_createcluster "$ver" main
pg_ctlcluster "$ver" main status >/dev/null || pg_ctlcluster "$ver" main start
psql_as_postgres() { su postgres -c "psql -qtAc \"$1\""; }
psql_as_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'ilmikef'" | grep -q 1 \
    || psql_as_postgres "CREATE ROLE ilmikef LOGIN PASSWORD 'ilmikef'"
psql_as_postgres "SELECT 1 FROM pg_database WHERE datname = 'ilmikef'" | grep -q 1 \
    || su postgres -c "createdb -O ilmikef ilmikef"
[ "${1:-}" = --db-only ] && exit 0
exec mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.IlmikefServer
