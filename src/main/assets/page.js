// Shared by the bundled documents: the app fills in its company and app names once a page loads.
function fill(cls, name) {
    var nodes = document.getElementsByClassName(cls);
    for (var i = 0; i < nodes.length; i++) nodes[i].textContent = name;
}
function setCompany(name) { fill('company', name); }
function textModify(name) { fill('app', name); }
